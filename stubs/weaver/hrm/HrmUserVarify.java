package weaver.hrm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the host platform's sign-in: every request is the administrator, user id 1 in
 * language 7, who holds every right; other users hold none.
 */
public class HrmUserVarify {

    public static User getUser(HttpServletRequest request, HttpServletResponse response) {
        User user = new User();
        user.setUid(1);
        user.setLanguage(7);
        return user;
    }

    public static boolean checkUserRight(String rightKey, User user) {
        return user.getUID() == 1;
    }
}
