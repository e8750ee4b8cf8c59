package com.syrimex.thehomedepot.ui_compose.theme

// The capitalised names are the same colours as their lower-case twins (a file of their own, as
// their getters would clash with the twins' on the JVM).
val White = white
val Orange500 = orange500
val GrayLight = grayLight
