<%@ page contentType="text/plain;charset=UTF-8" %>v=<%= request.getParameter("v") %>;enc=<%= request.getCharacterEncoding() %>;marked=<%= request.getAttribute("controller.INTELLIWEBFILTERED") %>
