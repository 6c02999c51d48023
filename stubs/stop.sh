#!/usr/bin/env bash
# Stops the stand-ins that stubs/start.sh started.
cd "$(dirname "$0")"
for pid in mongodb/target/pid dynamodb/target/pid oidc/target/pid sentry/target/pid; do
  [ -f "$pid" ] && kill -- "-$(cat "$pid")" 2>/dev/null; rm -f "$pid"
done
exit 0
