// Stand-in for Firebase (no registry serves com.google.firebase): only what the app calls.
package com.google.firebase.ktx

/** The entry point that the `analytics` and `storage` extensions hang on. */
object Firebase
