package cn.com.zalrifen.utils.interfaces;

import cn.com.zalrifen.utils.domains.JustForResultCode;

/**
 * Outcome callbacks of a request checked by its result code (see ToolsObjectWithNet).
 */
public interface OnTestJustForResultCodeListener<T extends JustForResultCode> {

    void testGetNetStart();

    void testGetNetOver();

    /** no reply or a reply that could not be read */
    void testNull(String maxRosterID, String minRosterID, int lastPageMun, boolean isNeed);

    /** a reply whose result code is not 200 */
    void testNot200(T result, String maxRosterID, String minRosterID, int lastPageMun);

    /** a reply with result code 200 */
    void testSuccess(T t, String maxRosterID, String minRosterID, int lastPageMun);

    /** a reply with result code 200 but without data */
    void test200Null(T t, String maxRosterID, String minRosterID, int lastPageMun);
}
