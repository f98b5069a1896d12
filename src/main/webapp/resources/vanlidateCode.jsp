<%@ page contentType="image/svg+xml;charset=UTF-8" trimDirectiveWhitespaces="true" import="java.security.SecureRandom" %><%
    // Draws a new four-character verification code and keeps it in the session for the
    // registration pages.
    String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    SecureRandom random = new SecureRandom();
    StringBuilder code = new StringBuilder();
    StringBuilder image = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"100\" height=\"36\">"
            + "<rect width=\"100\" height=\"36\" fill=\"#eee\"/>");
    for (int i = 0; i < 4; i++) {
        char letter = letters.charAt(random.nextInt(letters.length()));
        code.append(letter);
        image.append("<text x=\"" + (10 + 22 * i) + "\" y=\"26\" font-size=\"22\" font-family=\"monospace\" transform=\"rotate("
                + (random.nextInt(30) - 15) + " " + (18 + 22 * i) + " 18)\">" + letter + "</text>");
        image.append("<line x1=\"" + random.nextInt(100) + "\" y1=\"" + random.nextInt(36) + "\" x2=\"" + random.nextInt(100)
                + "\" y2=\"" + random.nextInt(36) + "\" stroke=\"#888\"/>");
    }
    session.setAttribute("vanlidateCode", code.toString());
    response.setHeader("Cache-Control", "no-store");
    out.print(image.append("</svg>"));
%>
