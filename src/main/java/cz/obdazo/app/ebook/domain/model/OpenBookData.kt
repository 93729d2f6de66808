/*
 * Pairs a book's local file with its title for opening it.
 */
package cz.obdazo.app.ebook.domain.model

import java.io.File

data class OpenBookData(
	val file: File,
	val title: String,
)
