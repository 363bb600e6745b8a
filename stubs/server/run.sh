#!/usr/bin/env bash
# Starts the stand-in of the app's server (stubs.server.AppServer) on 127.0.0.1:<port> (default 8787)
# in the foreground; stop it with Ctrl-C or by killing its pid. Needs `mvn -q -B compile` first.
set -eu
cd "$(dirname "$0")/../.."
CP_FILE=target/server-classpath.txt
[ -s "$CP_FILE" ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile="$CP_FILE" >/dev/null
exec java -cp "target/classes:$(cat "$CP_FILE")" stubs.server.AppServer "${1:-8787}"
