package weaver.systeminfo;

/**
 * Stand-in for the host platform's label table: a label shows as its id.
 */
public class SystemEnv {

    public static String getHtmlLabelName(int labelId, int language) {
        return String.valueOf(labelId);
    }
}
