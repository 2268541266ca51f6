package com.norbevia.app.presentation.injection.injected

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import kotlin.reflect.KClass

/**
 * Writes a screen's parameters into an Intent or a Bundle, each as JSON under its class name, and
 * reads one back by its class or a superclass (a sealed request by its base class).
 */
class ParametersSerializer(private val gson: Gson) {

    fun write(intent: Intent, params: List<Any>): Intent =
        intent.apply { putExtras(write(Bundle(), params)) }

    fun write(bundle: Bundle, params: List<Any>): Bundle = bundle.apply {
        params.forEach { putString(it.javaClass.name, gson.toJson(it)) }
    }

    fun <T : Any> read(intent: Intent, type: KClass<T>): T? = intent.extras?.let { read(it, type) }

    fun <T : Any> read(bundle: Bundle, type: KClass<T>): T? = bundle.keySet()
        .mapNotNull { key -> runCatching { Class.forName(key) }.getOrNull()?.let { key to it } }
        .firstOrNull { (_, found) -> type.java.isAssignableFrom(found) }
        ?.let { (key, found) ->
            // A Kotlin object is read back as its one instance.
            val instance = runCatching { found.getField("INSTANCE").get(null) }.getOrNull()
            type.java.cast(instance ?: gson.fromJson(bundle.getString(key), found))
        }
}
