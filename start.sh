#!/usr/bin/env bash
# Starts the app: serves the backend's stand-in on this machine, then launches the app twice under
# Robolectric (see README.md). Pictures of the screens go to target/launch/.
set -euo pipefail
cd "$(dirname "$0")"
python3 stubs/backend/server.py --port 8808 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q test -Dtest=AppLaunch -Dsurefire.failIfNoSpecifiedTests=false
