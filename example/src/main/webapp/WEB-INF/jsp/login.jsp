<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>登录</title></head>
<body>
<h1>登录</h1>
<form method="post" action="login">
	<p>帐号 <input name="name"></p>
	<p>密码 <input name="password" type="password"></p>
	<p>验证码 <input name="captcha"> <img src="captcha.jpg" alt="验证码"></p>
	<p><button type="submit">登录</button></p>
</form>
</body>
</html>
