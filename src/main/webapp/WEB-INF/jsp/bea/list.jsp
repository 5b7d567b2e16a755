<%@ page contentType="text/html;charset=UTF-8" %>
<html><body><h3>业务招待费申请</h3>
<pre>${moduleList}</pre>
</body></html>
