package cz.o2.domobilu

/**
 * What the user is reading; the reader logs it when reading starts and stops.
 */
enum class ReadingFileType {
    MAGAZINE,
    BOOK
}
