#!/usr/bin/env bash
# Quick compile check (no Maven): javac over app, stubs and R into a throw-away folder; prints errors.
cd "$(dirname "$0")/.."
out=$(mktemp -d)
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 5000 -d "$out" -cp "target/classes:$(cat target/cp.txt)" \
  $(find src/main/java stubs/src/main/java target/generated-sources/r -name '*.java') "$@" 2>&1
rm -rf "$out"
