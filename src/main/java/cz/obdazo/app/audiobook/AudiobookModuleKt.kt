package cz.obdazo.app.audiobook
