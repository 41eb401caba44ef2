#!/usr/bin/env bash
# Copies src/main/java and stubs/ into target/generated-sources/app, the build's one
# source root, leaving out the files that pom.xml's app.excludes lists.
# Usage: sources.sh <project basedir> [excluded paths, relative to src/main/java]
set -euo pipefail
basedir=$1
shift
out=$basedir/target/generated-sources/app
rm -rf "$out" && mkdir -p "$out"
cp -r "$basedir/src/main/java/." "$out/"
[ -d "$basedir/stubs" ] && cp -r "$basedir/stubs/." "$out/"
for path in $*; do
    rm -f "$out/$path"
done
find "$out" ! -name '*.java' ! -name '*.kt' -type f -delete
