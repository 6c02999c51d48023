#!/usr/bin/env bash
# Starts the stand-ins that the MongoDB and DynamoDB tests use, on this machine, unless they run already:
# the MongoDB stand-in on port 27018 and the DynamoDB stand-in on port 4567. stubs/stop.sh stops them.
set -euo pipefail
cd "$(dirname "$0")"
listening() { (exec 3<>"/dev/tcp/localhost/$1") 2>/dev/null; }

if ! listening 27018; then
  mvn -q -B -f mongodb/pom.xml dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
  nohup java -cp "$(cat mongodb/target/classpath.txt)" mongodb/MongoStandIn.java 27018 > mongodb/target/log.txt 2>&1 &
  echo $! > mongodb/target/pid
fi
if ! listening 4567; then
  (cd dynamodb && mkdir -p target && npm install --no-audit --no-fund --silent)
  (cd dynamodb && nohup npm start > target/log.txt 2>&1 & echo $! > target/pid)
fi
for port in 27018 4567; do
  for i in $(seq 1 120); do listening $port && break; sleep 0.5; done
  listening $port || { echo "stand-in on port $port did not start" >&2; exit 1; }
done
