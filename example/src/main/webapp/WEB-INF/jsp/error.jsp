<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>出错了</title></head>
<body>
<h1>出错了</h1>
<p>请求未能完成，请<a href="login">重新登录</a>或稍后重试。</p>
</body>
</html>
