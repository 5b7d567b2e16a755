<%@ page contentType="text/html;charset=UTF-8" %>
<html><body><h3>业务招待费申请</h3>
<pre>${params.bean}</pre>
<pre>${params.page}</pre>
</body></html>
