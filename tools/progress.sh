#!/usr/bin/env bash
# The measure of progress: compiles every source, the pending files (tools/pending.txt)
# included, and prints the error count per file and the total. It is expected to fail while
# files are pending.
#   bash tools/progress.sh          (BUILD_DIR=DIR: a build folder of its own, default target)
# kotlinc compiles the .kt files (reading the Java sources), then javac compiles the .java
# files against the libraries, the generated R classes, stubs/ and what kotlinc produced
# (type checking goes on past the first errors: -XDshould-stop.ifError=FLOW).
set -uo pipefail
cd "$(dirname "$0")/.."
BASE=$(pwd)
T=$(mkdir -p "${BUILD_DIR:-target}" && cd "${BUILD_DIR:-target}" && pwd)
P=$T/progress
rm -rf "$P" && mkdir -p "$P/kt" "$P/classes" "$P/kotlinc"

# R classes, the unzipped AAR classes and the libraries' class path
mvn -B -q -Dbuild.dir="$T" generate-sources dependency:build-classpath -Dmdep.includeScope=compile \
  -Dmdep.outputFile="$P/cp.txt" > "$P/mvn.log" 2>&1 || { cat "$P/mvn.log"; exit 2; }
CP="$(cat "$P/cp.txt"):$T/classes"

# the Kotlin compiler, resolved by Maven as the kotlin-maven-plugin's version
KV=$(sed -n 's|.*<kotlin.version>\(.*\)</kotlin.version>.*|\1|p' pom.xml)
cat > "$P/kotlinc/pom.xml" <<POM
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>progress</groupId><artifactId>kotlinc</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>
<artifactId>kotlin-compiler-embeddable</artifactId><version>$KV</version></dependency></dependencies></project>
POM
mvn -B -q -f "$P/kotlinc/pom.xml" dependency:build-classpath -Dmdep.outputFile="$P/kotlinc.cp" \
  > "$P/mvn-kotlinc.log" 2>&1 || { cat "$P/mvn-kotlinc.log"; exit 2; }

roots=(src/main/java stubs "$T/generated-sources/r")
find "${roots[@]}" -name '*.java' 2>/dev/null | sort > "$P/java.txt"
find "${roots[@]}" -name '*.kt' 2>/dev/null | sort > "$P/kt.txt"

if [ -s "$P/kt.txt" ]; then
  java -cp "$(cat "$P/kotlinc.cp")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -jvm-target 17 -cp "$CP" -d "$P/kt" \
    $(cat "$P/kt.txt") "${roots[@]}" > "$P/kotlinc.log" 2>&1 ||
  # kotlinc writes nothing when a .kt file fails: then the .kt files without errors give javac
  # their classes (the errors of the others are counted from the first run), compiled in a tree
  # of links that leaves the failing ones out
  { rm -rf "$P/src" && cp -rs "$BASE/src/main/java" "$P/src" &&
    sed -n 's|^\([^ :]*\.kt\):[0-9]*:[0-9]*: error:.*|\1|p' "$P/kotlinc.log" | sed "s|^$BASE/||" \
      | sort -u | sed "s|^src/main/java|$P/src|" | xargs -r rm -f &&
    java -cp "$(cat "$P/kotlinc.cp")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
      -no-stdlib -no-reflect -jvm-target 17 -cp "$CP" -d "$P/kt" \
      "$P/src" stubs "$T/generated-sources/r" > "$P/kotlinc-built.log" 2>&1; }
fi
javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 1000000 -Xlint:none -XDshould-stop.ifError=FLOW \
  -cp "$CP:$P/kt" -d "$P/classes" @"$P/java.txt" > "$P/javac.log" 2>&1

# per file: javac "path:line: error:", kotlinc "path:line:col: error:"
{
  sed -n 's|^\([^ :]*\.java\):[0-9]*: error:.*|\1|p' "$P/javac.log"
  touch "$P/kotlinc.log"
  sed -n 's|^\([^ :]*\.kt\):[0-9]*:[0-9]*: error:.*|\1|p' "$P/kotlinc.log"
} | sed "s|^$BASE/||" | sort | uniq -c | sort -k2 > "$P/errors.txt"
cat "$P/errors.txt"
total=$(awk '{s += $1} END {print s + 0}' "$P/errors.txt")
echo "files with errors: $(wc -l < "$P/errors.txt"), pending: $(grep -c "^src/" tools/pending.txt), errors: $total"
echo "(full logs: $P/javac.log, $P/kotlinc.log)"
[ "$total" -eq 0 ]
