#!/usr/bin/env python3
"""Stage the compiled sources: copy every file under SRC that left-out.txt does not name into OUT, and write
the aapt2 --stable-ids file from the hand-kept R.java files of the tree (their numeric ids keep their values).
left-out.txt: '# ...' lines head a group and give its reason; every other non-blank line is a path under
src/main/java, a folder ending in '/', or a glob ('*' within a name, '**' across folders).
SRC may name several roots joined by ':' (src/main/java, then the library stand-ins of stubs/src, which the list
does not apply to).
It also empties CLASSES, so that no class of a file that is left out again stays on the class path.
usage: stage-sources.py LEFT_OUT SRC[:SRC...] OUT STABLE_IDS MANIFEST_PACKAGE CLASSES"""
import os, re, shutil, subprocess, sys
left, src, out, stable, pkg, classes = sys.argv[1:7]
pats = []
for line in open(left, encoding='utf-8'):
    line = line.strip()
    if not line or line.startswith('#'): continue
    rx = re.escape(line).replace(r'\*\*', '.*').replace(r'\*', '[^/]*')
    pats.append(re.compile(rx + ('.*' if line.endswith('/') else '') + '$'))
shutil.rmtree(out, ignore_errors=True)
shutil.rmtree(classes, ignore_errors=True)
# javac's record of what it wrote last time: with it, javac deletes classes that Kotlin now writes
shutil.rmtree(os.path.join(os.path.dirname(classes), 'maven-status'), ignore_errors=True)
kept = skipped = 0
rfiles = []
for n, base in enumerate(src.split(':')):
  for root, _, files in os.walk(base):
    for f in files:
        p = os.path.join(root, f)
        rel = os.path.relpath(p, base).replace(os.sep, '/')
        if f == 'R.java': rfiles.append(p)
        if n == 0 and any(r.match(rel) for r in pats): skipped += 1; continue
        d = os.path.join(out, os.path.dirname(rel)); os.makedirs(d, exist_ok=True)
        shutil.copy2(p, d); kept += 1
here = os.path.dirname(os.path.abspath(__file__))
subprocess.run([sys.executable, os.path.join(here, 'rjava-to-stable-ids.py'), pkg, stable] + sorted(rfiles), check=True)
print('stage-sources: %d files compiled, %d left out (%s)' % (kept, skipped, left))
