/*
 * Stand-in for the anko library's startActivity, which no registry serves: starts T with the pairs
 * as extras.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    // Null and other types throw here; anko also takes null, numbers and Serializable values.
    params.forEach { (key, value) ->
        when (value) {
            is String -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Extra $key of type ${value?.javaClass} is not supported")
        }
    }
    startActivity(intent)
}
