/*
 * Declares an empty class that defines no URL constants or other members.
 */
package com.renteto.hs.laowu.network;

public class UrlConstants {
}
