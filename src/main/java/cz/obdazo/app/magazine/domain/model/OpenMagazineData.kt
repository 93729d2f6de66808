/*
 * Holds the file, title and optional password for opening a magazine.
 */
package cz.obdazo.app.magazine.domain.model

import java.io.File

data class OpenMagazineData(
	val file: File,
	val title: String,
	val password: String?
)
