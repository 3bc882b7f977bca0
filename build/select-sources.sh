#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:
#   select-sources.sh <basedir> <target dir> <paths below src/main/java, white-space separated>
# Links the listed folders and files of src/main/java into target/selected-sources, the one source root
# that kapt, kotlinc and javac compile, so the build takes in the app package by package.
set -euo pipefail
BASEDIR=$1
OUT=$2/selected-sources
shift 2
rm -rf "$OUT"
mkdir -p "$OUT"
for path in $*; do
  src=$BASEDIR/src/main/java/$path
  [ -e "$src" ] || { echo "select-sources.sh: $src missing" >&2; exit 1; }
  # one link per file: the compilers do not descend into linked folders
  (cd "$BASEDIR/src/main/java" && find "$path" -type f) | while read -r file; do
    mkdir -p "$(dirname "$OUT/$file")"
    ln -s "$BASEDIR/src/main/java/$file" "$OUT/$file"
  done
done
echo "select-sources.sh: $(find -L "$OUT" -type f | wc -l) source files"
