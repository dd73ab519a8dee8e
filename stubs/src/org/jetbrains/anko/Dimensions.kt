// Stand-in for Anko's dimension helpers (org.jetbrains.anko:anko-commons), which no Maven registry serves.
@file:JvmName("DimensionsKt")

package org.jetbrains.anko

import android.content.Context

/** Converts dp to whole pixels with the screen density, like Anko's dip. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()
