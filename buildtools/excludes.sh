#!/usr/bin/env bash
# Recomputes the pom's list of src/main/java files that do not compile yet (run from the project root:
# bash buildtools/excludes.sh). It regenerates R (mvn generate-sources), compiles every file with
# javac into target/excl-check, rewrites the <excludes> block of pom.xml to exactly the files that
# fail (directly or through another excluded file), and names any file outside the first commit
# that fails. target/javac-first.log keeps the errors of the first pass (every file together).
set -euo pipefail
root=$(git rev-parse --show-toplevel); cd "$root"
mvn -B -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/tmp/excl-mvn.$$ 2>&1 || { cat /tmp/excl-mvn.$$; exit 1; }
CP=$(cat target/cp.txt):target/classes
out=target/excl-check; mkdir -p target/empty
: > target/excl.txt
first=1
find src/main/java -name '*.java' | sort > target/all.txt
while true; do
  grep -vxFf target/excl.txt target/all.txt > target/inc.txt || true
  { cat target/inc.txt; find stubs/libraries target/generated-sources/r -name '*.java' 2>/dev/null; } > target/args.txt
  rm -rf $out; mkdir -p $out
  javac -encoding UTF-8 --release 8 -proc:none -nowarn -Xmaxerrs 100000 -implicit:none -sourcepath target/empty -cp "$CP" -d $out @target/args.txt > target/javac.log 2>&1 || true
  [ $first = 1 ] && cp target/javac.log target/javac-first.log; first=0
  other=$(grep -E '^[^ ]+\.java:[0-9]+: error' target/javac.log | grep -v '^src/main/java' || true)
  if [ -n "$other" ]; then echo "ERRORS in files outside src/main/java (fix these first):"; grep -A3 -E '^[^ ]+\.java:[0-9]+: error' target/javac.log | grep -v '^src/main/java' | head -60; exit 1; fi
  bad=$(grep -E '^src/main/java/.*\.java:[0-9]+: error' target/javac.log | cut -d: -f1 | sort -u || true)
  [ -z "$bad" ] && break
  echo "$bad" >> target/excl.txt
done
python3 - <<'PY'
import re
excl=sorted(set(l.strip().replace('src/main/java/','') for l in open('target/excl.txt') if l.strip()))
s=open('pom.xml').read()
body=''.join('                        <exclude>%s</exclude>\n'%e for e in excl)
s=re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1)+body.rstrip('\n')+m.group(2), s, flags=re.S)
open('pom.xml','w').write(s)
print("excluded: %d of %d files" % (len(excl), sum(1 for _ in open('target/all.txt'))))
PY
# Files that are not in the first commit must compile: list any that are excluded, with their errors.
while read -r f; do
  git cat-file -e "f2fe8c9d60d7505bc447a4565d37841df0773a32:$f" 2>/dev/null && continue
  echo "NEW FILE EXCLUDED (does not compile): $f"; { grep -A2 "^$f:" target/javac-first.log || echo "  (no error of its own: it uses another excluded file)"; } | head -12
done < target/excl.txt
