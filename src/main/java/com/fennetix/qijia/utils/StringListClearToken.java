/*
 * Gson type token for List<String>, used by clearSharedCards to parse the card id array.
 */
package com.fennetix.qijia.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListClearToken extends TypeToken<List<String>> {

}
