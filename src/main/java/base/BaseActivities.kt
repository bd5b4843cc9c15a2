/*
 * Aliases AppCompatActivity for the sticker and detail screens to build on.
 */
package base

import androidx.appcompat.app.AppCompatActivity

/** The plain themed activity the sticker screens build on. */
typealias BaseStatusActivity = AppCompatActivity

typealias BaseDetailActivity = AppCompatActivity
