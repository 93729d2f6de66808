package cz.obdazo.app.ebook
