#!/bin/bash
# Starts the app under Robolectric (StartApp), with the promo and image stand-in server from stubs/
# running on this machine and the JVM's proxy pointed at it.
port=${PORT:-8089}
java stubs/server/promo/PromoServer.java "$port" &
trap 'kill $!' EXIT
mvn -B test -Dtest=StartApp -Dproxy="-Dhttp.proxyHost=localhost -Dhttp.proxyPort=$port" "$@"
