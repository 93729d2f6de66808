package cz.obdazo.app.user.data
