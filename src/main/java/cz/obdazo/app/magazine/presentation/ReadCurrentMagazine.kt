package cz.obdazo.app.magazine.presentation

/**
 * Opens the reader for the selected mutation, or for the item when none is selected.
 */
suspend fun MagazineDetailFragment.readCurrentMagazine() {
  val magazine = currentMagazine
  readMagazine(magazine)
}
