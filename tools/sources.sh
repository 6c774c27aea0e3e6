#!/usr/bin/env bash
# Lays out the compiled sources: a tree of links to every file under src/main/java that is not
# on the pending list (tools/pending.txt), run by exec-maven-plugin at generate-sources.
# The pom's sourceDirectory is this tree, so pending files are neither compiled nor seen by
# javac's -sourcepath or kotlinc.
#   sources.sh BASEDIR OUT_DIR
set -euo pipefail
BASE=$(cd "${1:?basedir}" && pwd)
OUT=${2:?out dir}
rm -rf "$OUT" && mkdir -p "$OUT"
cd "$BASE/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | { grep -vxF -f <(sed -n "s|^src/main/java/||p" "$BASE/tools/pending.txt") || true; } \
  | while IFS= read -r f; do
      mkdir -p "$OUT/$(dirname "$f")"
      ln -s "$BASE/src/main/java/$f" "$OUT/$f"
    done
echo "sources: $(find "$OUT" -type l | wc -l) files in the build, $(grep -c "^src/" "$BASE/tools/pending.txt") pending"
