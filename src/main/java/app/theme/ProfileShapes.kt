package app.theme

import androidx.compose.material.Shapes

/**
 * The profile screens' Material shapes (the Material defaults).
 */
object ProfileShapes {
    private val shapes = Shapes()

    fun getShapes(): Shapes = shapes
}
