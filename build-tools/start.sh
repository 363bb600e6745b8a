#!/usr/bin/env bash
# Starts the app: runs the stand-in server (stubs/server/run.sh) on 127.0.0.1:<port> (default 8787),
# then the app under Robolectric (AppStartRunner): the Application from the manifest, then the launcher.
# Writes what the screen shows to target/start/screen.txt (its texts) and target/start/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT="${1:-8787}"
mvn -q -B test-compile
SERVER_PID=""
if [ -f stubs/server/run.sh ]; then
  bash stubs/server/run.sh "$PORT" > target/start-server.log 2>&1 &
  SERVER_PID=$!
  trap 'kill "$SERVER_PID" 2>/dev/null || true' EXIT
fi
mvn -q -B surefire:test -Dtest=AppStartRunner -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstepaward.server="http://127.0.0.1:$PORT/" -Dstart.out="$PWD/target/start"
cat target/start/screen.txt
echo "picture of the window: target/start/screen.png"
