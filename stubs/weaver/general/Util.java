package weaver.general;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Stand-in for the host platform's Util: only the helpers that the plug-in calls.
 */
public class Util {

    public static String null2String(Object value) {
        return value == null ? "" : value.toString();
    }

    public static int getIntValue(String value) {
        return getIntValue(value, -1);
    }

    public static int getIntValue(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Days from one yyyy-MM-dd date to another, negative when the second lies before the first.
     */
    public static int dayDiff(String fromDate, String toDate) {
        return (int) ChronoUnit.DAYS.between(LocalDate.parse(fromDate), LocalDate.parse(toDate));
    }

    public static ArrayList<String> TokenizerString(String value, String delimiters) {
        ArrayList<String> tokens = new ArrayList<>();
        StringTokenizer tokenizer = new StringTokenizer(null2String(value), delimiters);
        while (tokenizer.hasMoreTokens()) {
            tokens.add(tokenizer.nextToken());
        }
        return tokens;
    }
}
