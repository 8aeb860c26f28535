/*
 * Parses one raw "name: value" header line into a Headers.Builder.
 */
package com.zentario.module_http.cache

import okhttp3.Headers
import okhttp3.internal.addHeaderLenient

fun Headers.Builder.addWithLine(line: String): Headers.Builder {
    // The search starts at index 1, so a leading colon is kept in the name: ":a:b" gives name ":a"
    // and value "b".
    val index = line.indexOf(':',1)
    if (index != -1) {
        val name = line.substring(0, index)
        val value = line.substring(index + 1)
        add(name,value)
    } else if (line[0] == ':') {
        val value = line.substring(1)
        addHeaderLenient(this, "", value)
    } else {
        addHeaderLenient(this, "", line)
    }
    return this
}
