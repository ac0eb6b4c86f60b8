/*
 * Three plain constants; the last of them, QUESTIONNAIRE, is marked deprecated.
 */
package com.bririrel.jsx.supervise.enums;

public enum UserFeedBackType {

    HAD_COMMUNICATED, NONE_COMMUNICATED,

    @Deprecated
    QUESTIONNAIRE;
}
