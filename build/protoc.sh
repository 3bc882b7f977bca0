#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after android-res.sh (which empties target/classes):
#   protoc.sh <basedir> <target dir> <compile class path>
# Generates protobuf-lite Java from stubs/proto (the profiling SDK's nth.protobuf messages, which no registry
# serves) with protoc from Maven Central (copied to target/protoc by maven-dependency-plugin) and compiles it into
# target/classes, where kapt, kotlinc and javac find it on the class path (like the R classes).
set -euo pipefail
BASEDIR=$1
TARGET=$2
CLASSPATH=$3
PROTOC=$(ls "$TARGET"/protoc/protoc-*.exe)
OUT=$TARGET/generated-sources/protobuf
INCLUDE=$TARGET/protobuf-include
rm -rf "$OUT" "$INCLUDE"
mkdir -p "$OUT" "$INCLUDE"
chmod +x "$PROTOC"
# google/protobuf/*.proto (Timestamp) from the protobuf-javalite jar, whose classes the generated code uses
JAVALITE=$(tr ':' '\n' <<<"$CLASSPATH" | grep '/protobuf-javalite-[^/]*\.jar$' | head -1)
(cd "$INCLUDE" && jar xf "$JAVALITE" google/protobuf)
"$PROTOC" -I "$BASEDIR/stubs/proto" -I "$INCLUDE" --java_out=lite:"$OUT" \
  $(cd "$BASEDIR/stubs/proto" && find . -name '*.proto' | sed 's|^\./||' | sort)
mkdir -p "$TARGET/classes"
javac --release 17 -nowarn -encoding UTF-8 -cp "$CLASSPATH" -d "$TARGET/classes" $(find "$OUT" -name '*.java')
echo "protoc.sh: $(find "$OUT" -name '*.java' | wc -l) generated proto classes compiled"
