#!/bin/bash
# Starts the stand-in server and the app under Robolectric, then reads commands from standard input:
#   tap <id-name or text> | type <id-name> <text> | swipe <id-name> | wait <seconds> | install <package>
#   | network on|off|wifi|mobile | call <api> <json> | back | screen | quit
# Usage: [STUB_PORT=8089] ./start.sh [ActivityName]   (default: the manifest's launcher)
set -e
cd "$(dirname "$0")"
mvn -q -B -DskipTests test-compile >&2
exec java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
    -Dstart.activity="${1:-}" ${STUB_PORT:+-Dstub.port=$STUB_PORT} -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
    com.mironex.goodearnmajor.AppHost
