package talrovan.util;

import javax.servlet.http.HttpServlet;

public class ServletExploreDisk extends HttpServlet {

}
