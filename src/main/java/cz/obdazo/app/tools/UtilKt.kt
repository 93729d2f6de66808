package cz.obdazo.app.tools
