package weaver.general;

/**
 * Stand-in for the host platform's PageIdConst: every list page has the page size 10.
 */
public class PageIdConst {

    public static String getPageSize(String pageId, int userId) {
        return "10";
    }
}
