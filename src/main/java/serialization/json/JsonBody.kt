/*
 * Builds a shared Json instance and registers it as a Ktor content converter.
 */
package serialization.json

import io.ktor.http.ContentType
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.serialization
import kotlinx.serialization.json.Json

private val defaultJson = Json {
    e = true
    g = true
    c = true
    d = true
    h = false
    i = false
}

/**
 * Callers may pass their own Json and content type; otherwise JSON is used.
 */
fun Configuration.registerJson(json : Json = defaultJson , contentType: ContentType = ContentType.Application.Json) {
    serialization(contentType , json)
}
