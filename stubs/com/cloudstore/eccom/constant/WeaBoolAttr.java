package com.cloudstore.eccom.constant;

/**
 * Stand-in for the host platform's table flag values.
 */
public enum WeaBoolAttr {
    TRUE, FALSE
}
