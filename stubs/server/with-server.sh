#!/usr/bin/env bash
# Starts the backend stand-in (QuestionBankServer, stubs/server) on 127.0.0.1:$STUB_PORT, runs the given command
# against it, and stops the server again. The server's console (with the SMS codes it "sends") goes to
# target/stub-server.log. Without a command the server runs in the foreground until stopped.
set -euo pipefail
cd "$(dirname "$0")/../.."
export STUB_PORT=${STUB_PORT:-18080}
[ -f target/test-classes/QuestionBankServer.class ] && [ -f target/runtime.cp ] || mvn -q -B test-compile
CP="target/test-classes:$(cat target/runtime.cp)"
if [ $# -eq 0 ]; then exec java -cp "$CP" QuestionBankServer; fi
java -cp "$CP" QuestionBankServer > target/stub-server.log 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null && wait $pid 2>/dev/null || true' EXIT
for _ in $(seq 1 100); do
  grep -q "listening on" target/stub-server.log 2>/dev/null && break
  kill -0 $pid 2>/dev/null || { cat target/stub-server.log; exit 1; }
  sleep 0.2
done
"$@"
