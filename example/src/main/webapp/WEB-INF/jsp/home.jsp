<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="k" uri="http://wk.java/mvc/tags" %>
<!DOCTYPE html>
<html>
<head><title>首页</title></head>
<body>
<h1>您好，${user.name}</h1>
<p>
<k:if test="request.isSuper">身份：超级管理员</k:if>
<k:elseif test="request.isAdmin">身份：管理员（${roleNames}）</k:elseif>
<k:else>身份：普通用户（${roleNames}）</k:else>
</p>
<p>现在：<k:date value="request.now" format="yyyy-MM-dd HH:mm" timeZone="GMT+08:00"/></p>
<h2>所有角色</h2>
<ul>
<k:iterator value="request.roles" var="role" status="s">
	<li>${s.index}. ${role.name}<k:if test="s.first">（第一个）</k:if><k:if test="s.last">（最后一个）</k:if></li>
</k:iterator>
</ul>
<k:debug/>
</body>
</html>
