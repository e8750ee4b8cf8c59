package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.ui.tooling.preview.Preview

/**
 * The preview setting shared by the app's views.
 */
@Preview(showBackground = true)
annotation class PreviewHomeDepot
