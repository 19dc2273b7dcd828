/*
 * Keeps a private FragmentActivity reference and declares no members using it.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity

class FragmentHost(private val activity: FragmentActivity)
