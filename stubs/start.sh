#!/usr/bin/env bash
# Starts the stand-ins that the tests use, on this machine, unless they run already: MongoDB on port 27018,
# DynamoDB on port 4567, the OIDC sign-in server on port 8180 and Sentry on port 8190. stubs/stop.sh stops them.
# Each runs in a process group of its own, whose id stubs/stop.sh keeps in <stand-in>/target/pid.
set -euo pipefail
cd "$(dirname "$0")"
listening() { (exec 3<>"/dev/tcp/localhost/$1") 2>/dev/null; }

if ! listening 27018; then
  mvn -q -B -f mongodb/pom.xml dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
  setsid nohup java -cp "$(cat mongodb/target/classpath.txt)" mongodb/MongoStandIn.java 27018 > mongodb/target/log.txt 2>&1 &
  echo $! > mongodb/target/pid
fi
if ! listening 4567; then
  (cd dynamodb && mkdir -p target && npm install --no-audit --no-fund --silent)
  (cd dynamodb; setsid nohup npm start > target/log.txt 2>&1 & echo $! > target/pid)
fi
for stand_in in oidc:8180 sentry:8190; do
  if ! listening "${stand_in#*:}"; then
    mkdir -p "${stand_in%:*}/target"
    setsid nohup node "${stand_in%:*}/server.js" "${stand_in#*:}" > "${stand_in%:*}/target/log.txt" 2>&1 &
    echo $! > "${stand_in%:*}/target/pid"
  fi
done
for port in 27018 4567 8180 8190; do
  for i in $(seq 1 120); do listening $port && break; sleep 0.5; done
  listening $port || { echo "stand-in on port $port did not start" >&2; exit 1; }
done
