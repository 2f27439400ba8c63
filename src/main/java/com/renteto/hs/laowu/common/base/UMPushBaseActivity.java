/*
 * Declares an empty class with no fields or methods.
 */
package com.renteto.hs.laowu.common.base;

public class UMPushBaseActivity {
}
