package cz.obdazo.app.magazine.presentation
